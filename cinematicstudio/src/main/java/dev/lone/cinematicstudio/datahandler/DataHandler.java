package dev.lone.cinematicstudio.datahandler;

import dev.lone.cinematicstudio.main.ErrorHandler;
import dev.lone.cinematicstudio.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads and writes the YAML data files under the plugin's data folder. Reads and writes are
 * synchronized, because the region timer calls them from its own thread.
 */
public class DataHandler
{
    private static File getFolder(String... folders)
    {
        File folder = Main.main.getDataFolder();
        for (String name : folders)
            folder = new File(folder, name);
        return folder;
    }

    private static File getDataFile(DataPath path)
    {
        return new File(getFolder(path.folders), path.fileName + ".yml");
    }

    /**
     * A missing file gives an empty configuration.
     */
    public static synchronized FileConfiguration getFile(DataPath path)
    {
        File file = getDataFile(path);
        if (!file.exists())
            return new YamlConfiguration();
        return YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Creates the missing parent folders first.
     */
    public static synchronized void saveFile(FileConfiguration config, DataPath path)
    {
        File file = getDataFile(path);
        file.getParentFile().mkdirs();
        try
        {
            config.save(file);
        }
        catch (IOException e)
        {
            ErrorHandler.handleError(e);
        }
    }

    public static boolean checkIfFileExists(DataPath path)
    {
        return getDataFile(path).exists();
    }

    /**
     * The files of the folder, in the order the file system lists them; empty if the folder is
     * absent.
     */
    public static ArrayList<File> getAllFilesInDirectory(String[] folders)
    {
        File[] listed = getFolder(folders).listFiles(File::isFile);
        return listed == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(listed));
    }

    /**
     * The names of the files of one folder, without ".yml" unless withExtension is set.
     */
    public static List<String> getAllFilesNamesInDir(String folder, boolean withExtension)
    {
        List<String> names = new ArrayList<>();
        for (File file : getAllFilesInDirectory(new String[]{folder}))
            names.add(withExtension ? file.getName() : file.getName().replace(".yml", ""));
        return names;
    }
}
