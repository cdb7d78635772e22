/*
 * Combines the app's own mapper and PlaceholderBinderMapper into the merged mapper that
 * data-binding lookups go through.
 */
package androidx.databinding;

/**
 * The entry that the Android Gradle plugin generates for a data-binding app: DataBindingUtil creates it
 * by name and asks the app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solletor.banner.DataBinderMapperImpl());
        addMapper(new com.solletor.banner.ui.fragment.footer.PlaceholderBinderMapper());
    }
}
