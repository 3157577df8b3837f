package com.android.apps.components.binding;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.android.apps.R;
import com.android.apps.extensions.FunctionsKt;
import com.android.apps.realm.models.PlaybackState;
import com.android.apps.realm.models.RealmDownloadItem;
import com.android.apps.realm.models.RepeatMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;

@Metadata(d1={"\0N\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\u001a\u0018\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0007\u001a\u0018\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0007\u001a\u0018\u0010\u000b\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0007\u001a\u0018\u0010\u0010\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\nH\u0007\u001a\u0018\u0010\u0012\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0011\u001a\u00020\nH\u0007\u001a\u0018\u0010\u0013\u001a\u00020\u00012\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\u0015H\u0007\u001a\u0018\u0010\u0016\u001a\u00020\u00012\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0007\u001a\u0014\u0010\u0017\u001a\u00020\u0001*\u00020\r2\u0006\u0010\u0018\u001a\u00020\nH\u0007\u001a\u0016\u0010\u0019\u001a\u00020\u0001*\u00020\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0007\u001a\u0016\u0010\u001d\u001a\u00020\u0001*\u00020\r2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0007\u001a\u0016\u0010\u001d\u001a\u00020\u0001*\u00020\u00032\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0007\u001a\u0014\u0010\u001e\u001a\u00020\u0001*\u00020\r2\u0006\u0010\u001f\u001a\u00020 H\u0007\u00a8\u0006!"}, d2={"durationBinding", "", "textView", "Landroid/widget/TextView;", "duration", "", "invisibleUntil", "view", "Landroid/view/View;", "predicate", "", "repeatStateBinding", "imageView", "Landroid/widget/ImageView;", "repeatMode", "Lcom/android/apps/realm/models/RepeatMode;", "setActionButtonSrc", "isPlaying", "setTextColorByPlayingState", "srcWithState", "playbackState", "Lcom/android/apps/realm/models/PlaybackState;", "visibleUnless", "favoriteStateBinding", "isFavorite", "progressDownload", "Landroid/widget/ProgressBar;", "realmDownloadItem", "Lcom/android/apps/realm/models/RealmDownloadItem;", "progressDownloadState", "setImageView", "url", "", "app_automation"}, mv={1, 1, 16})
public final class BindingKt
{
  @BindingAdapter({"duration"})
  public static final void durationBinding(TextView textView, int duration)
  {
    textView.setText(FunctionsKt.parseMillisecondToTimeString(duration));
  }
  
  @BindingAdapter({"favoriteState"})
  public static final void favoriteStateBinding(ImageView imageView, boolean isFavorite)
  {
    imageView.setImageResource(isFavorite ? R.drawable.ic_star_red_24dp : R.drawable.ic_star_border_red_24dp);
  }
  
  @BindingAdapter({"invisibleUntil"})
  public static final void invisibleUntil(View view, boolean predicate)
  {
    view.setVisibility(predicate ? View.VISIBLE : View.INVISIBLE);
  }
  
  @BindingAdapter({"progressDownload"})
  public static final void progressDownload(ProgressBar progressBar, RealmDownloadItem realmDownloadItem)
  {
    RealmDownloadItem.DownloadState state = null;
    Log.w("progress", String.valueOf(realmDownloadItem != null ? Float.valueOf(realmDownloadItem.getProgress()) : null));
    if (realmDownloadItem != null) {
      state = realmDownloadItem.getDownloadState();
    }
    if (state == RealmDownloadItem.DownloadState.DOWNLOADING)
    {
      progressBar.setVisibility(View.VISIBLE);
      progressBar.setProgress((int)realmDownloadItem.getProgress());
      return;
    }
    progressBar.setProgress(0);
    progressBar.setVisibility(View.INVISIBLE);
  }
  
  @BindingAdapter({"progressDownloadState"})
  public static final void progressDownloadState(TextView textView, RealmDownloadItem realmDownloadItem)
  {
    RealmDownloadItem.DownloadState state = null;
    if (realmDownloadItem != null) {
      state = realmDownloadItem.getDownloadState();
    }
    if (state != null)
    {
      switch (state)
      {
      case IDLE: 
        textView.setVisibility(View.VISIBLE);
        textView.setText(textView.getContext().getString(R.string.text_wait));
        return;
      case DOWNLOADING: 
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf((int)realmDownloadItem.getProgress()));
        return;
      case ERROR: 
        textView.setVisibility(View.VISIBLE);
        textView.setText(textView.getContext().getString(R.string.text_error));
        return;
      default: 
        break;
      }
    }
    textView.setVisibility(View.GONE);
  }
  
  @BindingAdapter({"repeatState"})
  public static final void repeatStateBinding(ImageView imageView, RepeatMode repeatMode)
  {
    int i;
    switch (repeatMode)
    {
    case NONE: 
      i = R.drawable.ic_repeat_grey_24dp;
      break;
    case ONE: 
      i = R.drawable.ic_repeat_one_white_24dp;
      break;
    case ALL: 
      i = R.drawable.ic_repeat_white_24dp;
      break;
    default: 
      throw new NoWhenBranchMatchedException();
    }
    imageView.setImageResource(i);
  }
  
  @BindingAdapter({"actionButtonSrc"})
  public static final void setActionButtonSrc(ImageView imageView, boolean isPlaying)
  {
    imageView.setImageResource(isPlaying ? R.drawable.ic_play_arrow_white_24dp : R.drawable.ic_drag_handle_white_24dp);
  }
  
  @BindingAdapter({"imageURL"})
  public static final void setImageView(ImageView imageView, String url)
  {
    RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);
    request.error(Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.no_image)));
    request.centerCrop().into(imageView);
  }
  
  @BindingAdapter({"textColorByPlayingState"})
  public static final void setTextColorByPlayingState(TextView textView, boolean isPlaying)
  {
    int i = isPlaying ? R.color.colorPrimary : android.R.color.white;
    textView.setTextColor(ContextCompat.getColor(textView.getContext(), i));
  }
  
  @BindingAdapter({"srcWithState"})
  public static final void srcWithState(ImageView imageView, PlaybackState playbackState)
  {
    int i;
    switch (playbackState)
    {
    case PLAYING: 
      i = R.drawable.ic_pause_white_36dp;
      break;
    default: 
      i = R.drawable.ic_play_arrow_white_36dp;
      break;
    }
    imageView.setImageResource(i);
  }
  
  @BindingAdapter({"visibleUnless"})
  public static final void visibleUnless(View view, boolean predicate)
  {
    view.setVisibility(predicate ? View.GONE : View.VISIBLE);
  }
  
  @BindingAdapter({"progressDownloadState"})
  public static final void progressDownloadState(ImageView imageView, RealmDownloadItem realmDownloadItem)
  {
    if (realmDownloadItem == null)
    {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(R.drawable.ic_down_arrow_24dp);
    }
    else if (realmDownloadItem.getDownloadState() == RealmDownloadItem.DownloadState.SUCCESS)
    {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(R.drawable.ic_check_24dp);
    }
    else
    {
      imageView.setVisibility(View.GONE);
    }
  }
}
