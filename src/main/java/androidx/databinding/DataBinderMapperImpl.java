package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates: it joins the app module's mapper, which brings
 * in its dependencies (common, spotify, base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The mapper is added once here, so every lookup goes through the app module's mapper.
        addMapper(new com.oplus.alarmclock.DataBinderMapperImpl());
    }
}
