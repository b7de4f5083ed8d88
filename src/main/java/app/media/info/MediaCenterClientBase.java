package app.media.info;

/**
 * 基类
 */
public abstract class MediaCenterClientBase extends app.base.BaseComponent implements MediaCenterClient {
}
