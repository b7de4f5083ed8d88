package app.base;

import com.blankj.utilcode.util.b_2;

/**
 * Shared base of the cache singletons; declares no members of its own.
 */
public abstract class BaseComponent extends b_2 {
}
