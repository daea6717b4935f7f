// Stand-in for authlib's PropertyMap (not served by a registry): a Guava multimap of properties by name,
// so put/get link as the inherited Multimap members, as on a real server.
package com.mojang.authlib.properties;

import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

public class PropertyMap extends ForwardingMultimap<String, Property>
{
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    @Override
    protected Multimap<String, Property> delegate()
    {
        return properties;
    }
}
