/*
 * Scores how alike two strings are, from 0 to 1, by the share of adjacent letter pairs they have
 * in common, ignoring case and splitting words on whitespace so pairs never span a word gap.
 */
package dev.lone.cinematicstudio.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EditDistanceRecursive
{
	public static double calculate(String string, String comparedString)
	{
		List pairsA = wordLetterPairs(string.toUpperCase());
		List pairsB = wordLetterPairs(comparedString.toUpperCase());
		int intersection = 0;
		int union = pairsA.size() + pairsB.size();

		for (Object pairA : pairsA)
		{
			for (int j = 0; j < pairsB.size(); ++j)
			{
				Object pairB = pairsB.get(j);
				if (pairA.equals(pairB))
				{
					++intersection;
					// Removing the matched pair means a repeated pair in one string counts only as
					// often as it also appears in the other.
					pairsB.remove(j);
					break;
				}
			}
		}

		// Example: "night" vs "nacht" give NI,IG,GH,HT and NA,AC,CH,HT, so one shared pair over
		// eight gives 0.25; with no pairs in either string, union is 0 and the result is NaN.
		return 2D * intersection / union;
	}

	private static List wordLetterPairs(String str)
	{
		List pairs = new ArrayList();
		String[] words = str.split("\\s");

		for (String word : words)
			if (StringUtils.isNotBlank(word))
				Collections.addAll(pairs, letterPairs(word));

		return pairs;
	}

	private static String[] letterPairs(String str)
	{
		int numPairs = str.length() - 1;
		String[] pairs = new String[numPairs];

		for (int i = 0; i < numPairs; ++i)
		{
			try
			{
				pairs[i] = str.substring(i, i + 2);
			}
			catch (Exception e)
			{
				pairs[i] = str.substring(i, numPairs);
			}
		}

		return pairs;
	}
}
