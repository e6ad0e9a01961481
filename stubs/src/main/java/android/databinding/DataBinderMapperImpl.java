// Stand-in for the data binding runtime: the top-level mapper that the build tool would generate, holding the app's mapper.
// The app's mapper is looked up by name, so the runtime compiles apart from the app's sources.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.cyviro.smart_message.DataBinderMapperImpl").newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's data binding mapper is missing", e);
        }
    }
}
