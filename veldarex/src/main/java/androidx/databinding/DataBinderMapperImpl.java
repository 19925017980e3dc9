package androidx.databinding;

/**
 * Made by the data binding compiler in a real build; DataBindingUtil creates it by this name. It
 * holds the program's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.veldarex.veldarex.DataBinderMapperImpl());
    }
}
