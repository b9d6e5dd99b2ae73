package gate;

/** Same toast and append helpers as util.TextUtil. */
public class JobGate extends util.TextUtil {
}
