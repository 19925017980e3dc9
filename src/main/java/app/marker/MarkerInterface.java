/*
 * Adds no members to ChannelSettings; it only gives that contract another type name.
 */
package app.marker;

public interface MarkerInterface extends ChannelSettings {

}
