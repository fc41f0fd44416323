/*
 * Creates a new LazyObject on each get call; nothing is cached or shared.
 */
package unnamed;

public final class LazyObjectFactory implements InstanceFactory
{
        @Override
        public final Object get()
        {
                return new LazyObject();
        }

}
