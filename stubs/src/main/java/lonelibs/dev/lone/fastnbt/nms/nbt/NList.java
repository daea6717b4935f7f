// Stand-in for an NBT list of the plug-in maker's own NBT library (not served by any registry),
// written from its callers in the zenvora plug-in.
package lonelibs.dev.lone.fastnbt.nms.nbt;

import java.util.ArrayList;
import java.util.List;

public class NList
{
    final List<String> entries = new ArrayList<>();

    public void addString(String value)
    {
        entries.add(value);
    }
}
