// Stand-in for the data binding runtime: the top-level mapper that the build tool would generate, holding the app's mapper.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    /** The app module's generated mapper; looked up by name so this runtime builds on its own. */
    private static final String APP_MAPPER = "com.cyviro.smart_message.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Data binding mapper " + APP_MAPPER + " is missing", e);
        }
    }
}
