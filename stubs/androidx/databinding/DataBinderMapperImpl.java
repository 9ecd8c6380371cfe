// Stands in for the class the data-binding compiler normally generates
// (androidx.databinding.DataBinderMapperImpl): DataBindingUtil instantiates it by this name.
// It merges the app's own mapper, com.gh.gamecenter.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gh.gamecenter.DataBinderMapperImpl());
  }
}
