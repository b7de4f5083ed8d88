package app.media.info;

/**
 * 基类
 */
public abstract class MediaCenterClientBase extends com.blankj.utilcode.util.b_2 implements MediaCenterClient {
}
