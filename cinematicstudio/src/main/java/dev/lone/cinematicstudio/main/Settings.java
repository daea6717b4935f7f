/*
 * Holds fixed plugin constants: the display name, the data file name, folder paths for recordings,
 * cutscenes and language, and command category labels.
 */
package dev.lone.cinematicstudio.main;

public class Settings
{

	public static final String PLUGIN_NAME = "Cutscene Studio";

	public static final String DATA_FILE = "player_data";
	public static final String PATH_TO_RECORDINGS[] = { "Recordings" };
	public static final String PATH_TO_CUTSCENES[] = { "Cutscenes" };
	public static final String PATH_TO_LANGUAGE[] = {  };

	/**
	 * Language file name: example for "Messages.yml", put "Messages"
	 */
	public static final String LANGUAGE_FILE = "Messages";

	public static final String[] COMMAND_CATEGORIES = { "Administrative", "Studio" };
}
