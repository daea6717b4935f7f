package dev.lone.cinematicstudio.uibuilder;

import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Settings;
import dev.lone.cinematicstudio.ui.MasterUI;
import dev.lone.cinematicstudio.ui.PlayerInput;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The menu of "/cinematic edit" without a name: one button per file in Cutscenes/, 45 a page, and a
 * button that asks for a new name in chat and creates that cutscene.
 */
public class CutscenePickerMenu
{
    private static final int PAGE_SIZE = 45;

    public static void getMenu(Player player, int page)
    {
        List<String> names = DataHandler.getAllFilesNamesInDir(Settings.PATH_TO_CUTSCENES[0], false);
        names.sort(String.CASE_INSENSITIVE_ORDER);

        MasterUI menu = new MasterUI("Cutscenes", 54, player);
        for (int i = 0; i < PAGE_SIZE && page * PAGE_SIZE + i < names.size(); i++)
        {
            String name = names.get(page * PAGE_SIZE + i);
            menu.addItem(i, Material.PAPER, ChatColor.YELLOW + name, (ui, click) -> CutsceneEditor.getMenu(player, name, 0));
        }
        if (page > 0)
            menu.addItem(45, Material.ARROW, ChatColor.GRAY + "Previous page", (ui, click) -> getMenu(player, page - 1));
        menu.addItem(49, Material.EMERALD, ChatColor.GREEN + "New cutscene", (ui, click) ->
        {
            player.closeInventory();
            player.sendMessage(ChatColor.GRAY + "Write the name of the new cutscene in chat (" + ChatColor.AQUA + "cancel" + ChatColor.GRAY + " to cancel)");
            new PlayerInput(player, (Consumer<String>) name -> create(player, name));
        });
        if ((page + 1) * PAGE_SIZE < names.size())
            menu.addItem(53, Material.ARROW, ChatColor.GRAY + "Next page", (ui, click) -> getMenu(player, page + 1));
    }

    /**
     * Writes the five lanes empty, so the file plays (and ends at once) before any node is added.
     * An existing cutscene of that name is opened as it is.
     */
    private static void create(Player player, String name)
    {
        DataPath path = new DataPath(name, Settings.PATH_TO_CUTSCENES);
        if (!DataHandler.checkIfFileExists(path))
            CutsceneEditor.changeLists(path, CutsceneEditor.LISTS, (lane, list) -> {});
        CutsceneEditor.getMenu(player, name, 0);
    }
}
