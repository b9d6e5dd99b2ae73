/*
 * Runs one test class (StartApp unless the first argument names another), or one method of it when
 * a second argument is given, through JUnitCore. It prints each failure's header and trace, then a
 * passed and failed tally, and exits with status 0 only when every test passed.
 */
package com.normeto.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * Runs one JUnit class (default: StartApp) or one of its methods outside surefire, for
 * {@code mvn exec:java}: {@code -Dexec.args="<class> [method]"}.
 */
public class LaunchMain {
    public static void main(String[] args) throws Exception {
        // The property is set only when it is absent, so a value passed with -D on the command
        // line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Class<?> cls = Class.forName(args.length > 0 ? args[0] : StartApp.class.getName());
        Result result = new JUnitCore().run(args.length > 1 ? Request.method(cls, args[1]) : Request.aClass(cls));
        result.getFailures().forEach(f -> System.out.println(f.getTestHeader() + ": " + f.getTrace()));
        System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
