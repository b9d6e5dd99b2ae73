package convert;

/** Same fastjson helpers as json.LevelConverter. */
public class LevelConverter extends json.LevelConverter {
}
