package app.log;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.ILoggerFactory;

/**
 * Creates and caches {@link AndroidLogger}s, shortening names longer than 23 characters.
 */
public final class LoggerFactory implements ILoggerFactory {
  public final ConcurrentHashMap<String, Logger> loggers;

  public LoggerFactory() {
    loggers = new ConcurrentHashMap<String, Logger>();
  }

  /**
   * For names with no dot, or whose last segment is longer than 23 characters, the name must be at
   * least 22 characters long, or the offset below is negative.
   */
  public static String shortName(final String name) {
    final int origLength = name.length();
    final int lastDotPos = name.lastIndexOf('.');

    // when the last part after the dot is at most 23 characters long,
    // it is used as the logger name
    if (lastDotPos != -1) {
      final int maxChars = 23;
      final int length = origLength - (lastDotPos + 1);
      if (length <= maxChars) {
        return name.substring(lastDotPos + 1);
      }
    }

    // otherwise the last 22 characters are kept behind a star
    final StringBuilder sb = new StringBuilder(23);
    sb.append('*');
    // The offset is length minus 22, so the star plus 22 characters make 23. For a 30-character
    // name, characters 8 to 29 are kept.
    final int offset = origLength - 23 + 1;
    sb.append(name.substring(offset));
    return sb.toString();
  }

  @Override
  public Logger getLogger(String name) {
    // The label lets every shortening outcome jump straight to the cache lookup.
    tagName:
    if (name == null) {
      // ConcurrentHashMap rejects null keys, so a null name is cached under "null".
      name = "null";
    } else {
      final int maxChars = 23;

      // Names longer than maxChars are shortened
      if (name.length() > maxChars) {
        final StringBuilder sb = new StringBuilder(26);
        int lastMatch = 0;
        int lastPosition = 0;

        // Each leading segment becomes its first character, then '*' if more were dropped, then
        // '.'. For example, "org.sample.net.UrlLoaderTask" (28 characters) becomes
        // "o*.s*.n*.UrlLoaderTask" (22 characters).
        do {
          final int pos = name.indexOf('.', lastPosition);
          if (pos == -1) {
            // lastMatch != 0 means at least one segment was abbreviated.
            if ((lastMatch != 0)
                && (lastMatch + (name.length() - lastPosition) <= maxChars)) {
              // this is at least the second segment and fits into the
              // maximum of 23 characters, so we are done here
              name = sb.append(name, lastPosition, name.length()).toString();
              break tagName;
            }
            name = shortName(name);
            break tagName;
          }

          // add the first character of the segment to the buffer
          sb.append(name.charAt(lastPosition));
          if (pos - lastPosition > 1) {
            sb.append('*'); // more than one char were skipped
          }
          sb.append('.');

          lastMatch = sb.length();

          // move behind the current match and find the next dot
          lastPosition = pos + 1;
        } while (lastMatch <= maxChars);

        // the abbreviated segments got too long, fall back to the short name
        name = shortName(name);
      }
    }

    // reuse the logger for this name, creating it if there is none yet
    Logger logger = loggers.get(name);
    // Two threads may each build a logger, but putIfAbsent makes all callers get the one stored
    // first.
    if (logger == null) {
      logger = new AndroidLogger(name);
      Logger existingLogger = loggers.putIfAbsent(name, logger);
      if (existingLogger != null) {
        logger = existingLogger;
      }
    }
    return logger;
  }

}
