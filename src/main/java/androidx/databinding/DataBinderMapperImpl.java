package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates by this name; a data binding build
 * generates it, this build holds it by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app's own mapper so its layouts resolve to the binding classes below.
    addMapper(new com.rendavan.praktiske.DataBinderMapperImpl());
  }
}
