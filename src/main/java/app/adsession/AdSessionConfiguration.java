/*
 * Holds an ad session's fixed settings. Load timing is begin-to-render, both impression and media
 * owners are native, and no native view is required. Only the creative type varies.
 */
package app.adsession;

public final class AdSessionConfiguration {

    public final LoadTiming loadTiming;
    public final CreativeType creativeType;
    public final Owner impressionOwner;
    public final Owner mediaOwner;
    public final boolean nativeViewRequired;

    public AdSessionConfiguration(CreativeType creativeType) {
        this.loadTiming = LoadTiming.BEGIN_TO_RENDER;
        Owner owner = Owner.NATIVE;
        this.impressionOwner = owner;
        this.mediaOwner = owner;
        this.nativeViewRequired = false;
        this.creativeType = creativeType;
    }

    public static AdSessionConfiguration create(CreativeType creativeType) {
        // DEFINED_BY_JAVASCRIPT needs a JavaScript impression owner, which this class never sets.
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        return new AdSessionConfiguration(creativeType);
    }
}
