package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil instantiates by this name. The data-binding
 * processor generates it per app; here it names the app's package, whose DataBinderMapperImpl is
 * loaded on the first lookup that no mapper added so far can answer.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.pellavia.yinji");
  }
}
