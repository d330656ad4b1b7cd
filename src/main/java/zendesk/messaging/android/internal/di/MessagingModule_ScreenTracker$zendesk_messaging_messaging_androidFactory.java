/*
 * Dagger factory that supplies a VisibleScreenTracker by asking the held MessagingModule for it on
 * each get call and rejecting a null result. The static method can also be called directly with a
 * module instance, without creating the factory object.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory<VisibleScreenTracker> {
  private final MessagingModule module;

  public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(
      MessagingModule module) {
    this.module = module;
  }

  @Override
  public VisibleScreenTracker get() {
    return screenTracker$zendesk_messaging_messaging_android(module);
  }

  public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(
      MessagingModule module) {
    return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
  }

  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(
      MessagingModule instance) {
    VisibleScreenTracker tracker = instance.screenTracker$zendesk_messaging_messaging_android();
    // A null tracker from the module throws here instead of reaching the code that requested it.
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
