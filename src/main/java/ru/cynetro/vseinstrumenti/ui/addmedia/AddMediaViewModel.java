/*
 * Holds the state of the add-media screen and starts its upload. Title, description and the photo
 * and video URIs are plain fields the screen sets and reads back. uploadMedia builds its request
 * only from its own arguments, not from those fields, and pairs the repository call with
 * resultLiveData. progressLiveData carries only one-shot events with no payload, fired through
 * resetProgress.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;


import java.util.List;

import ru.cynetro.vseinstrumenti.data.remote.request.CustomMediaRequest;
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import app.mvvm.LoadState;

import app.mvvm.LifecycleSingleTask;

public final class AddMediaViewModel extends BaseViewModel {
   private final ReviewsRepository reviewsRepository;
   private final MutableLiveData<Event<Void>> progressLiveData;
   /**
    * Only the most recent upload task is kept in this field; each uploadMedia call replaces it,
    * while every task built is also handed to trackDisposable.
    */
   private LifecycleSingleTask uploadDisposable;
   private String title;
   private String description;
   private final MutableLiveData<LoadState<Object>> resultLiveData;
   private Uri photoUri;
   private Uri videoUri;

   public AddMediaViewModel(ReviewsRepository reviewsRepository) {
      super();
      this.reviewsRepository = reviewsRepository;
      this.progressLiveData = new MutableLiveData<>();
      this.resultLiveData = new MutableLiveData<>();
   }

   public final MutableLiveData<Event<Void>> getProgressLiveData() {
      return progressLiveData;
   }

   public final String getTitle() {
      return title;
   }

   public final String getDescription() {
      return description;
   }

   public final MutableLiveData<LoadState<Object>> getResultLiveData() {
      return resultLiveData;
   }

   public final Uri getPhotoUri() {
      return photoUri;
   }

   public final void resetProgress() {
      fireOneShotEvent(progressLiveData, null);
   }

   /**
    * photos and videos are raw lists passed unchanged into CustomMediaRequest; the title field
    * plays no part in the request.
    */
   public final void uploadMedia(String description, List photos, List videos) {
      CustomMediaRequest request = new CustomMediaRequest(description, photos, videos);
      this.uploadDisposable = new LifecycleSingleTask(
              new kotlin.Pair(this.reviewsRepository.addCustomMedia(request), this.resultLiveData)
      );
      trackDisposable(uploadDisposable);
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setPhotoUri(Uri photoUri) {
      this.photoUri = photoUri;
   }

   public final void setVideoUri(Uri videoUri) {
      this.videoUri = videoUri;
   }
}
