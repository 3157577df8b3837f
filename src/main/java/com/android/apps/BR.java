/*
 * Integer ids for data-binding variables; DataBinderMapperImpl's InnerBrLookup maps each of these
 * numbers back to its name.
 */
package com.android.apps;

public class BR
{
  public static final int _all = 0;
  public static final int isPlaying = 2;
  public static final int playbackState = 3;
  public static final int realmAlbum = 6;
  public static final int realmDownloadItem = 5;
  public static final int song = 1;
  public static final int viewModel = 4;
}
