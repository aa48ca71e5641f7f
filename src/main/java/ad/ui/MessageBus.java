package ad.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's EventBus; it delivers to the methods marked with @MessageSubscribe.
 */
public class MessageBus {
    private static final EventBus bus = EventBus.builder().addIndex(new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                MessageSubscribe subscribe = method.getAnnotation(MessageSubscribe.class);
                if (subscribe != null) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], subscribe.threadMode()));
                }
            }
            // No marked method: EventBus looks for its own @Subscribe methods instead.
            return methods.isEmpty() ? null : new SimpleSubscriberInfo(subscriberClass, false, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }).build();

    public static EventBus getDefault() {
        return bus;
    }
}
