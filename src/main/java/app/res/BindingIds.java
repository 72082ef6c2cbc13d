package app.res;

/**
 * Binding variable ids (BR) of the spotify layouts, numbered as com.oplus.spotify.DataBinderMapperImpl
 * names them. LiveData and observable fields report their changes as id 0 (_all), which the
 * bindings read as all and value.
 */
public final class BindingIds {
    public static final int _all = 0;
    /**
     * Aliases of _all: a change reported as 0 refreshes every expression of the binding.
     */
    public static final int all = _all;
    public static final int value = _all;
    public static final int viewModel = 1;
    public static final int viewModelChild = 2;

    private BindingIds() {
    }
}
