/*
 * Filename filter that accepts only names starting with the "cache_" prefix used by cache files.
 */
package com.ralnevio.zhihuijia.cache;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter
		implements FilenameFilter
{
	@Override
	public boolean accept(File paramFile, String paramString)
	{
		// The match is case-sensitive and ignores the directory argument.
		return paramString.startsWith("cache_");
	}
}
