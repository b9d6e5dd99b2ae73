// Stand-in for SQLiteStudioRemote (pl.com.salsoft.sqlitestudioremote), a desktop database browser's host
// service that is not run here: starting and stopping it do nothing.
package pl.com.salsoft.sqlitestudioremote;

public final class SQLiteStudioService {
    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void stop() { }
}
