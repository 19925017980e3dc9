package scope;

import javax.inject.Provider;

/**
 * Dagger's DoubleCheck in the form the components fill in by hand: the wrapped provider runs once,
 * and every later get() returns the value it made.
 */
public final class DoubleCheck implements Provider<Object> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public Provider<?> provider;

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The value is kept, so the provider is no longer needed.
                    provider = null;
                }
            }
        }
        return result;
    }
}
