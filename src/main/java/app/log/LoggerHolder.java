/*
 * Holds one shared instance that owns a LoggerFactory, plus constant strings naming the factory
 * class and a version.
 */
package app.log;

public final class LoggerHolder {
  public static final LoggerHolder INSTANCE = new LoggerHolder();


  public static final String VERSION = "1.6.99";
  public static final String FACTORY_CLASS_NAME = LoggerFactory.class.getName();

  public final LoggerFactory loggerFactory;

  public LoggerHolder() {
    loggerFactory = new LoggerFactory();
  }
}
