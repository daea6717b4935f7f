/*
 * Maps each element of a collection through a function into a new list, once with an explicit
 * iterator loop and once with a stream.
 */
package dev.lone.cinematicstudio.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@SuppressWarnings({"unused"})
public class ListUtil {

    // Sizes the result list to the collection up front; an empty collection gives an empty list.
    @Deprecated
    public static List collectNoStream(Collection collection, Function func) {
        List result = new ArrayList<>(collection.size());
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            Object i = iterator.next();
            result.add(func.apply(i));
        }
        return result;
    }

    public static <T, R> List<R> collect(Collection<? extends T> collection, Function<? super T, ? extends R> func) {
        return (List) collection.stream().map(func).collect(Collectors.toList());
    }
}
