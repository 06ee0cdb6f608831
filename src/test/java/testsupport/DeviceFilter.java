package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Filters as a device does, where Robolectric's own shadow filters at once on the calling thread:
 * the filtering runs on the filter's own thread and its result is handed over on the main thread.
 */
@Implements(Filter.class)
public class DeviceFilter {

    @RealObject
    private Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        reflector(Device.class, filter).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface Device {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
