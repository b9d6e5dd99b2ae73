// Stand-in for DSBridge (wendu.dsbridge): the value a JavaScript handler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
