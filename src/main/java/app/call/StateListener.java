/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package app.call;

public interface StateListener {
}
