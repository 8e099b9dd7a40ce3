/*
 * Social and web links the About screen can open.
 */
package about;

public enum LinkType {

    WEB_SITE, FACEBOOK, TWITTER, TELEGRAM, VK,
}
