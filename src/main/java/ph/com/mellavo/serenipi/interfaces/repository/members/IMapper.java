/*
 * Converts one Input value into an Output value through a single Map call.
 */
package ph.com.mellavo.serenipi.interfaces.repository.members;

public interface IMapper<Input,Output> {
    Output Map(Input input);
}
