package app.media.info;

/**
 * One entry of the content list the media center asks for; the app offers none.
 */
public class CommercialInfo {
}
