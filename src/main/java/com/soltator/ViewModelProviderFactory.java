/*
 * Supplies view models by class name. The constructor creates one ViewModelProvider per view
 * model, each tagged with an index from 0 to 24, and getHiltViewModelMap publishes these providers
 * under fully qualified class names. When a provider's get() runs, its index selects a switch
 * branch that pulls dependencies from the shared AppComponent and, where needed, the factory's
 * single SavedStateHandle, then constructs a new view model. The factory is the shared state:
 * every provider keeps it as owner and reads its component and handle from it. Construction must
 * finish before the map is requested.
 */
package com.soltator;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.checkout.viewmodels.BillingAddressViewModel;
import com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel;
import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.AboutViewModel;
import com.soltator.viewModels.EditorNoteViewModel;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.viewModels.MainViewModel;
import com.soltator.viewModels.NotificationsViewModel;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.viewModels.RankViewModel;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.viewModels.SettingsViewModel;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.viewModels.StoriesViewModel;
import com.soltator.viewModels.TopListDetailsViewModel;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.viewmodels.PostUserStoryViewModel;
import com.soltator.viewModels.QuantityPickerViewModel;
import com.soltator.viewmodels.SelectCountryViewModel;
import com.soltator.garvodex.viewmodels.DiscoverSectionViewModel;

import net.ellazo.EventTracker;
import com.birbit.android.jobqueue.JobManager;
import javax.inject.Provider;
import app.util2.SettingsStore;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import androidx.work.WorkManager;

/**
 * Extends ViewModelBase so it counts as Hilt's view-model factories entry point and a
 * ViewModelComponent; getHiltViewModelMap is the only method it overrides.
 */
public final class ViewModelProviderFactory extends ViewModelBase {
  /**
   * Source of every dependency the view models receive. It is the same reference each
   * ViewModelProvider keeps as component, because the constructor passes one value to both.
   */
  public final AppComponent appComponent;
  /**
   * One handle per factory: every view model built here that takes saved state gets this same
   * instance, so two such view models from one factory share it.
   */
  public final SavedStateHandle savedStateOwner;
  /**
   * The twenty-five provider fields are raw, public and non-final. initialize fills them all in
   * the constructor, and getHiltViewModelMap reads them on each call, so reassigning a field
   * changes what later maps return.
   */
  public ViewModelProvider aboutViewModelProvider;
  public ViewModelProvider billingAddressViewModelProvider;
  public ViewModelProvider capturePostPhotoViewModelProvider;
  public ViewModelProvider cropPhotoViewModelProvider;
  public ViewModelProvider deliveryIntermediateViewModelProvider;
  public ViewModelProvider discoverSectionViewModelProvider;
  public ViewModelProvider editorNoteViewModelProvider;
  public ViewModelProvider editorialArticleViewModelProvider;
  public ViewModelProvider locationPickerViewModelProvider;
  public ViewModelProvider mainViewModelProvider;
  public ViewModelProvider notificationsViewModelProvider;
  public ViewModelProvider orderSummaryViewModelProvider;
  public ViewModelProvider postUserStoryViewModelProvider;
  public ViewModelProvider profileViewModelProvider;
  public ViewModelProvider quantityPickerViewModelProvider;
  public ViewModelProvider rankViewModelProvider;
  public ViewModelProvider reviewViewModelProvider;
  public ViewModelProvider selectCountryViewModelProvider;
  public ViewModelProvider settingsViewModelProvider;
  public ViewModelProvider siSuViewModelProvider;
  public ViewModelProvider splashViewModelProvider;
  public ViewModelProvider storiesViewModelProvider;
  public ViewModelProvider topListDetailsViewModelProvider;
  public ViewModelProvider vintageDetailsViewModelProvider;
  public ViewModelProvider wineryDetailsViewModelProvider;
  /**
   * Stores the component and the handle first, then creates the providers. Providers read
   * owner.savedStateOwner only inside get(), so the handle given here serves the factory's whole
   * life.
   */
  public ViewModelProviderFactory(AppComponent appComponent, ApplicationComponentImpl application,SavedStateHandle savedStateOwner) {
    this.appComponent = appComponent;
    this.savedStateOwner = savedStateOwner;
    initialize(appComponent, application, savedStateOwner);

  }

  /**
   * Each provider gets the component, this factory as owner, and an index. The indices follow the
   * alphabetical order of the view model names, and the index alone decides which branch of
   * ViewModelProvider.get() runs. Adding a view model therefore needs a new field, an unused index
   * here, a matching case in get() and a map entry.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent,
      final ApplicationComponentImpl application,final SavedStateHandle savedStateOwnerParam) {
    this.aboutViewModelProvider = new ViewModelProvider<>(appComponent,this, 0);
    this.billingAddressViewModelProvider = new ViewModelProvider<>(appComponent,this, 1);
    this.capturePostPhotoViewModelProvider = new ViewModelProvider<>(appComponent,this, 2);
    this.cropPhotoViewModelProvider = new ViewModelProvider<>(appComponent,this, 3);
    this.deliveryIntermediateViewModelProvider = new ViewModelProvider<>(appComponent,this, 4);
    this.discoverSectionViewModelProvider = new ViewModelProvider<>(appComponent,this, 5);
    this.editorNoteViewModelProvider = new ViewModelProvider<>(appComponent,this, 6);
    this.editorialArticleViewModelProvider = new ViewModelProvider<>(appComponent,this, 7);
    this.locationPickerViewModelProvider = new ViewModelProvider<>(appComponent,this, 8);
    this.mainViewModelProvider = new ViewModelProvider<>(appComponent,this, 9);
    this.notificationsViewModelProvider = new ViewModelProvider<>(appComponent,this, 10);
    this.orderSummaryViewModelProvider = new ViewModelProvider<>(appComponent,this, 11);
    this.postUserStoryViewModelProvider = new ViewModelProvider<>(appComponent,this, 12);
    this.profileViewModelProvider = new ViewModelProvider<>(appComponent,this, 13);
    this.quantityPickerViewModelProvider = new ViewModelProvider<>(appComponent,this, 14);
    this.rankViewModelProvider = new ViewModelProvider<>(appComponent,this, 15);
    this.reviewViewModelProvider = new ViewModelProvider<>(appComponent,this, 16);
    this.selectCountryViewModelProvider = new ViewModelProvider<>(appComponent,this, 17);
    this.settingsViewModelProvider = new ViewModelProvider<>(appComponent,this, 18);
    this.siSuViewModelProvider = new ViewModelProvider<>(appComponent,this, 19);
    this.splashViewModelProvider = new ViewModelProvider<>(appComponent,this, 20);
    this.storiesViewModelProvider = new ViewModelProvider<>(appComponent,this, 21);
    this.topListDetailsViewModelProvider = new ViewModelProvider<>(appComponent,this, 22);
    this.vintageDetailsViewModelProvider = new ViewModelProvider<>(appComponent,this, 23);
    // 24 is the highest index; any larger one would fall to the default branch in get() and throw
    // AssertionError.
    this.wineryDetailsViewModelProvider = new ViewModelProvider<>(appComponent,this, 24);
  }

  /**
   * Builds a fresh map on every call from the current provider fields. The values are set only
   * because the constructor already ran initialize; a null field would make
   * ImmutableMap.Builder.put throw NullPointerException.
   */
  @Override
  public final java.util.Map getHiltViewModelMap() {
    // The expected size of 25 matches the entries below and only presizes the builder. A repeated
    // key would make build() throw IllegalArgumentException.
    com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(25);
    // Each key is a fully qualified class name and must spell the class exactly, package casing
    // included. Most classes sit in com.soltator.viewModels, but the photo, story and country ones
    // use com.soltator.viewmodels, and the checkout and garvodex ones have their own packages. If
    // one letter differs, a lookup by the class's real name would not find the entry.
    builder.put("com.soltator.viewModels.AboutViewModel", aboutViewModelProvider);
    builder.put("com.soltator.checkout.viewmodels.BillingAddressViewModel", billingAddressViewModelProvider);
    builder.put("com.soltator.viewmodels.CapturePostPhotoViewModel", capturePostPhotoViewModelProvider);
    builder.put("com.soltator.viewmodels.CropPhotoViewModel", cropPhotoViewModelProvider);
    builder.put("com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel", deliveryIntermediateViewModelProvider);
    builder.put("com.soltator.garvodex.viewmodels.DiscoverSectionViewModel", discoverSectionViewModelProvider);
    builder.put("com.soltator.viewModels.EditorNoteViewModel", editorNoteViewModelProvider);
    builder.put("com.soltator.viewModels.EditorialArticleViewModel", editorialArticleViewModelProvider);
    builder.put("com.soltator.checkout.viewmodels.LocationPickerViewModel", locationPickerViewModelProvider);
    builder.put("com.soltator.viewModels.MainViewModel", mainViewModelProvider);
    builder.put("com.soltator.viewModels.NotificationsViewModel", notificationsViewModelProvider);
    builder.put("com.soltator.checkout.viewmodels.OrderSummaryViewModel", orderSummaryViewModelProvider);
    builder.put("com.soltator.viewmodels.PostUserStoryViewModel", postUserStoryViewModelProvider);
    builder.put("com.soltator.viewModels.ProfileViewModel", profileViewModelProvider);
    builder.put("com.soltator.viewModels.QuantityPickerViewModel", quantityPickerViewModelProvider);
    builder.put("com.soltator.viewModels.RankViewModel", rankViewModelProvider);
    builder.put("com.soltator.viewModels.ReviewViewModel", reviewViewModelProvider);
    builder.put("com.soltator.viewmodels.SelectCountryViewModel", selectCountryViewModelProvider);
    builder.put("com.soltator.viewModels.SettingsViewModel", settingsViewModelProvider);
    builder.put("com.soltator.viewModels.SiSuViewModel", siSuViewModelProvider);
    builder.put("com.soltator.viewModels.SplashViewModel", splashViewModelProvider);
    builder.put("com.soltator.viewModels.StoriesViewModel", storiesViewModelProvider);
    builder.put("com.soltator.viewModels.TopListDetailsViewModel", topListDetailsViewModelProvider);
    builder.put("com.soltator.viewModels.VintageDetailsViewModel", vintageDetailsViewModelProvider);
    builder.put("com.soltator.viewModels.WineryDetailsViewModel", wineryDetailsViewModelProvider);
    // The built map keeps insertion order, so iterating it follows the alphabetical order used
    // above.
    return builder.build();
  }
  /**
   * Creates a view model only when get() is called and keeps no instance, so each call returns a
   * new object with freshly fetched dependencies.
   */
  public  static final class ViewModelProvider<T>  implements Provider<T> {
      /**
       * Same reference as owner.appComponent, which is why the branches below read from either one
       * interchangeably.
       */
      public final AppComponent component;
      public final ViewModelProviderFactory owner;
      /**
       * Fixed selector for the switch in get(); initialize assigns values 0 to 24.
       */
      public final int index;

      public ViewModelProvider( AppComponent component, ViewModelProviderFactory owner,int index){
        this.component = component;
        this.owner = owner;
        this.index = index;
      }

      /**
       * The (T) casts are unchecked because of erasure. A provider used with the wrong T fails
       * with ClassCastException where the caller uses the result, not inside this method.
       */
      @Override
      public final T get(){
        // Example: the map entry for com.soltator.viewModels.MainViewModel points at
        // mainViewModelProvider, whose index 9 selects case 9 and yields new
        // MainViewModel(restInterface, preferences, settingsStore).
        switch(index){
          case 0: {
            // Resolves the Application from the component's context module rather than from a
            // provider field.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule);
            // Throws NullPointerException if the context module yielded null, so AboutViewModel
            // never receives a null application.
            dagger.internal.Preconditions.checkNotNullFromProvides(application);
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            // Arguments are passed as application, REST interface, then preferences.
            return (T) new AboutViewModel(application,restInterface,preferences);
          }
          case 1: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new BillingAddressViewModel(restInterface);
          }
          // Photo capture and photo crop are built with no dependencies.
          case 2:
            return (T) new CapturePostPhotoViewModel();
          case 3:
            return (T) new CropPhotoViewModel();
          case 4: {
            // Reads the handle from the owning factory, not from the component, so every view
            // model this factory builds sees the same SavedStateHandle.
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new DeliveryIntermediateViewModel(savedState,restInterface);
          }
          case 5: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new DiscoverSectionViewModel(restInterface);
          }
          case 6: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new EditorNoteViewModel(restInterface);
          }
          case 7: {
            SavedStateHandle savedState = owner.savedStateOwner;
            // analysisProvider is the component's source of SettingsStore, used here and in cases
            // 9, 14 and 23.
            SettingsStore settingsStore = component.analysisProvider.get();
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            return (T) new EditorialArticleViewModel(savedState,settingsStore,preferences);
          }
          case 8: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            // LocationPickerViewModel's constructor takes only the REST interface.
            return (T) new LocationPickerViewModel(restInterface);
          }
          case 9: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            SettingsStore settingsStore = component.analysisProvider.get();
            // MainViewModel takes the REST interface, preferences and settings store, in that
            // order; no saved state is passed to it.
            return (T) new MainViewModel(restInterface,preferences,settingsStore);
          }
          case 10: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new NotificationsViewModel(restInterface);
          }
          case 11: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new OrderSummaryViewModel(restInterface);
          }
          case 12:
            // Like cases 2 and 3, built with no dependencies.
            return (T) new PostUserStoryViewModel();
          case 13: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            return (T) new ProfileViewModel(savedState,restInterface,preferences);
          }
          case 14: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SettingsStore settingsStore = component.analysisProvider.get();
            return (T) new QuantityPickerViewModel(savedState,settingsStore);
          }
          case 15: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new RankViewModel(savedState, restInterface);
          }
          case 16: {
            SavedStateHandle savedState = owner.savedStateOwner;

            // ReviewViewModel is built from the saved state alone. Its job manager is assigned to
            // taskRunner only afterwards, so its constructor cannot rely on taskRunner being set.
            ReviewViewModel model =  new ReviewViewModel(savedState);
            // owner.appComponent is the same component as this provider's component field, so this
            // is the same jobManagerProvider used in cases 19 and 20.
            JobManager eventBus = owner.appComponent.jobManagerProvider.get();
            model.taskRunner = eventBus;
            return (T) model;
          }
          case 17: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new SelectCountryViewModel(restInterface);
          }
          case 18: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new SettingsViewModel(restInterface);
          }
          case 19: {
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            // Case 19 takes no saved state. Its arguments are passed as preferences, tracker, REST
            // interface, job manager and WorkManager, in that order.
            EventTracker eventTracker = component.trackerProvider.get();
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            JobManager eventBus = component.jobManagerProvider.get();
            WorkManager workScheduler = component.workScheduler.get();
            return (T) new SiSuViewModel(preferences, eventTracker, restInterface, eventBus, workScheduler);
          }
          case 20: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            JobManager eventBus = component.jobManagerProvider.get();
            EventTracker eventTracker = component.trackerProvider.get();
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();

            // Takes the same dependencies as case 19 minus WorkManager and plus the handle, in a
            // different order: handle, preferences, job manager, tracker, REST interface.
            return (T) new SplashViewModel(savedState, preferences, eventBus, eventTracker,restInterface);
          }
          case 21: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new StoriesViewModel(restInterface);
          }
          case 22: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            return (T) new TopListDetailsViewModel(restInterface);
          }
          case 23: {
            SavedStateHandle savedState = owner.savedStateOwner;
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            SettingsStore settingsStore = component.analysisProvider.get();

            // The constructor already receives the REST interface, preferences and settings store.
            // The lines after it set the API through setApi and assign the preferences and
            // savedState fields, each through a separate provider get() on the same component.
            // These assignments take effect after anything the constructor did with its own
            // arguments.
            VintageDetailsViewModel model = new VintageDetailsViewModel(savedState, restInterface,preferences,settingsStore);
            SoltatorGoRestInterface soltatorApi = owner.appComponent.repositoryProvider.get();
            model.setApi(soltatorApi);
            SharedPreferences modelPreferences = owner.appComponent.sharedPreferencesProvider.get();
            model.preferences =modelPreferences;
            // Same handle as the constructor argument, since both come from owner.savedStateOwner.
            model.savedState = owner.savedStateOwner;
            return (T) model;
          }
          case 24: {
            SoltatorGoRestInterface restInterface = component.repositoryProvider.get();
            SavedStateHandle savedState = owner.savedStateOwner;
            // The handle goes first in the constructor even though the REST interface was fetched
            // first.
            return (T) new WineryDetailsViewModel(savedState,restInterface);
          }
          default:
            // initialize only creates indices 0 to 24, so this is reached only by a
            // ViewModelProvider constructed elsewhere with another index; that index becomes the
            // error message.
            throw new AssertionError(index);
        }
      }
    }
  }
