package androidx.databinding;

/**
 * Generated per app by the data-binding compiler: DataBindingUtil's static initializer does
 * "new androidx.databinding.DataBinderMapperImpl()". It merges the module's mapper,
 * com.ixrerex.solarcleaner.DataBinderMapperImpl, which MergedDataBinderMapper loads by name on the
 * first lookup (that mapper needs the app's custom views, RecommendationView, NativeAdsApplovin,
 * DrawingView and PatternLockView, to compile).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new databinding.PlainBindingMapper());
        addMapper("com.ixrerex.solarcleaner");
    }
}
