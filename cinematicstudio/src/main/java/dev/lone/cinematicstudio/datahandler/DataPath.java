package dev.lone.cinematicstudio.datahandler;

/**
 * A data file named by its folders under the plugin's data folder and its bare name, without
 * ".yml". For example new DataPath("intro", "Cutscenes") is "Cutscenes/intro.yml".
 */
public class DataPath
{
    final String fileName;
    final String[] folders;

    public DataPath(String fileName, String... folders)
    {
        this.fileName = fileName;
        this.folders = folders;
    }

    public String getFileName()
    {
        return fileName;
    }
}
