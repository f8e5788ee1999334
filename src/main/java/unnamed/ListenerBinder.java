/*
 * Routes view events to methods of a target object by name, through reflection. The static entry
 * points bindMethods, bindFields and bindContent scan the target's class for ListenerInject,
 * ViewInject, ContentInject and StringInject annotations and find views under a host view.
 * Listener requests go to bindListener, which registers a ListenerBinder on the view. Each binder
 * holds the target and the handler names given through its chained setters. When an event fires,
 * the matching listener method calls invokeMethod, which finds the named method on the target and
 * calls it with the event's arguments or with none.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.luki.x.XParser;
import com.luki.x.inject.view.annotation.ListenerInject;
import com.luki.x.util.WidgetUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One instance can serve every listener interface, but bindListener fills in only the handler name
 * for the event it registers, so in most cases each registered event has its own instance; select
 * and no-select are the exception and share one.
 */
public class ListenerBinder
        implements View.OnClickListener,
        View.OnLongClickListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private static final String LOG_TAG = "Inject";

    /**
     * Handler names start as null; each is set only by its own setter.
     */
    private String longClickMethod;

    private String clickMethod;

    private String itemLongClickMethod;

    private String itemClickMethod;

    private String itemSelectMethod;

    private String noSelectMethod;

    private String touchMethod;

    /**
     * Shared by both checked-change overloads, so a CompoundButton handler and a RadioGroup
     * handler use the same name but are looked up with different parameter lists.
     */
    private String checkedMethod;

    /**
     * Object whose declared methods are looked up and invoked; the binder keeps a reference to it
     * for as long as the view keeps the listener.
     */
    private Object target;

    public ListenerBinder(Object target) {
        this.target = target;
    }

    /**
     * Every setter returns this, so bindListener can set the name and hand the binder to the view
     * in one expression.
     */
    public ListenerBinder setClickMethod(String clickMethod) {
        this.clickMethod = clickMethod;
        return this;
    }

    public ListenerBinder setLongClickMethod(String longClickMethod) {
        this.longClickMethod = longClickMethod;
        return this;
    }

    public ListenerBinder setItemLongClickMethod(String itemLongClickMethod) {
        this.itemLongClickMethod = itemLongClickMethod;
        return this;
    }

    public ListenerBinder setItemClickMethod(String itemClickMethod) {
        this.itemClickMethod = itemClickMethod;
        return this;
    }

    public ListenerBinder setItemSelectMethod(String itemSelectMethod) {
        this.itemSelectMethod = itemSelectMethod;
        return this;
    }

    public ListenerBinder setNoSelectMethod(String noSelectMethod) {
        this.noSelectMethod = noSelectMethod;
        return this;
    }

    public ListenerBinder setTouchMethod(String touchMethod) {
        this.touchMethod = touchMethod;
        return this;
    }

    public ListenerBinder setCheckedMethod(String checkedMethod) {
        this.checkedMethod = checkedMethod;
        return this;
    }

    @Override
    public boolean onLongClick(View v) {
        // The handler's boolean result becomes the long-click result; a handler that returns
        // nothing or throws yields false, so the event is not consumed.
        return invokeMethod(longClickMethod, new Class[]{View.class}, v);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view,
                                   int position,
                                   long id) {


        // The lookup asks for AdapterView, not the concrete view class: a handler declared as
        // onRow(ListView, View, int, long) is not matched and resolves only if a no-argument
        // onRow() also exists.
        return invokeMethod(itemLongClickMethod,
                new Class[]{AdapterView.class, View.class, int.class, long.class},
                parent,
                view,
                position,
                id);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view,
                               int position,
                               long id) {

        invokeMethod(itemSelectMethod,
                new Class[]{AdapterView.class, View.class, int.class, long.class},
                parent,
                view,
                position, id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Uses the name set by setNoSelectMethod; through bindListener this binder also carries
        // the select handler for the same view.
        invokeMethod(noSelectMethod, new Class[]{AdapterView.class}, parent);

    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {

        invokeMethod(itemClickMethod,
                new Class[]{AdapterView.class, View.class, int.class, long.class},
                parent,
                view,
                position,
                id);

    }

    @Override
    public void onClick(View v) {

        // Clicks have no result, so whatever the handler returns is dropped.
        invokeMethod(clickMethod, new Class[]{View.class}, v);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        invokeMethod(checkedMethod,
                new Class[]{CompoundButton.class, boolean.class},
                buttonView,
                isChecked);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A true result from the handler consumes the touch; false, no return value or any failure
        // lets it pass on.
        return invokeMethod(touchMethod,
                new Class[]{View.class, MotionEvent.class},
                v,
                event);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Same handler name as the CompoundButton overload, but here the handler receives the
        // RadioGroup and the checked id. A handler written for (CompoundButton, boolean) is not
        // found with these types and falls back to its no-argument form, if there is one.
        invokeMethod(checkedMethod, new Class[]{RadioGroup.class, int.class}, group, checkedId);
    }

    /**
     * Reads the handler's result as a boolean by parsing its toString(): Boolean.TRUE or the
     * string "TRUE" give true, while 1, "yes" or a void handler give false. Any exception from the
     * lookup or the call is printed, and the result is false.
     */
    private boolean invokeMethod(String methodName, Class<?>[] parameterTypes, Object... parameters) {
        boolean result = false;
        try {
            Class<?> clazz = target.getClass();

            // getDeclaredMethod searches only the target's exact class, so handlers inherited from
            // a superclass are not found, and the parameter types must match exactly. A handler
            // declared without parameters is the fallback, and is called without the event's.
            Method method;
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                method = clazz.getDeclaredMethod(methodName);
                // The no-argument method has to be called with an empty array; passing the event's
                // arguments would not match its signature and invoke would throw.
                parameters = new Object[0];
            }

            if (method == null) {
                throw new NoSuchMethodException("no such method:" + methodName + " in " + clazz.getName());
            }

            // getDeclaredMethod also finds private methods; this lets them be invoked.
            method.setAccessible(true);
            Object returnValue = method.invoke(target, parameters);

            if (returnValue != null) {
                result = Boolean.valueOf(returnValue.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Registers a binder for one event type. If the view is the wrong kind for a list or checked
     * event, nothing is registered and no error is raised.
     */
    public static void bindListener(Object target, ListenerInject.ListenerType type, View view, String methodName) {
        if (methodName == null) {// null means not to bind
            return;
        }

        // Each call builds a new binder. Because a view keeps only one listener of each kind,
        // binding the same event twice replaces the earlier one.
        ListenerBinder binder = new ListenerBinder(target);
        switch (type) {
            case CLICK:
                view.setOnClickListener(binder.setClickMethod(methodName));
                break;
            case LONG_CLICK:
                view.setOnLongClickListener(binder.setLongClickMethod(methodName));
                break;

            case ITEM_CLICK:
                // Only AbsListView subclasses get item listeners here; any other view is ignored.
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setOnItemClickListener(binder.setItemClickMethod(methodName));
                }

                break;
            case ITEM_LONG_CLICK:
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setOnItemLongClickListener(binder.setItemLongClickMethod(methodName));
                }

                break;

            case SELECTED:
                if (view instanceof AbsListView) {
                    // The select and no-select handlers share the view's one item-selected listener.
                    if (((AbsListView) view).getOnItemSelectedListener() instanceof ListenerBinder) {
                        // Reusing the existing binder keeps any name set on it earlier, and also
                        // the target it was built with. For example, binding SELECTED and then
                        // NO_SELECT leaves one binder holding both names.
                        binder = (ListenerBinder) ((AbsListView) view).getOnItemSelectedListener();
                    }
                    ((AbsListView) view).setOnItemSelectedListener(binder.setItemSelectMethod(methodName));
                }

                break;

            case NO_SELECT:
                if (view instanceof AbsListView) {
                    if (((AbsListView) view).getOnItemSelectedListener() instanceof ListenerBinder) {
                        binder = (ListenerBinder) ((AbsListView) view).getOnItemSelectedListener();
                    }
                    ((AbsListView) view).setOnItemSelectedListener(binder.setNoSelectMethod(methodName));
                }

                break;

            case TOUCH:
                view.setOnTouchListener(binder.setTouchMethod(methodName));
                break;

            case CHECKED:
                // CompoundButton covers checkable widgets such as CheckBox and RadioButton; a
                // RadioGroup gets the group-level listener instead.
                if (view instanceof CompoundButton) {
                    ((CompoundButton) view).setOnCheckedChangeListener(binder.setCheckedMethod(methodName));
                } else if (view instanceof RadioGroup) {
                    ((RadioGroup) view).setOnCheckedChangeListener(binder.setCheckedMethod(methodName));

                }
                break;

            default:
                break;
        }
    }

    /**
     * Scans only methods declared by the target's own class. For each ListenerInject method, every
     * id in the int array returned by a() is looked up under hostView. Where a view is found, it
     * is bound to that method's name with the listener type returned by b(); ids with no view are
     * skipped silently.
     */
    public static void bindMethods(Object target, View hostView) {
        Method[] methodArray = target.getClass().getDeclaredMethods();

        if (methodArray != null && methodArray.length > 0) {
            for (Method method : methodArray) {
                ListenerInject li = method.getAnnotation(ListenerInject.class);
                if (li != null) {

                    int[] ids = li.a();
                    if (ids != null && ids.length > 0) {
                        for (int id : ids) {
                            View view = hostView.findViewById(id);
                            if (view != null) {
                                bindListener(target, li.b(), view, method.getName());
                            }
                        }
                    }

                }

            }
        }

    }

    /**
     * Fills each ViewInject field with the view found under hostView, then binds every handler
     * name the annotation gives for that field. Only fields declared by the target's own class are
     * scanned, so inherited fields are not injected.
     */
    public static void bindFields(Object target, View hostView) {

        Field[] fieldArray = target.getClass().getDeclaredFields();

        if (fieldArray != null && fieldArray.length > 0) {
            for (Field field : fieldArray) {
                ViewInject vi = field.getAnnotation(ViewInject.class);

                if (vi != null) {
                    try {
                        field.setAccessible(true);
                        int id = vi.id();

                        if (id == 0) {// 如果没有assign ID 则根据field的name去获取，如果是允许混淆的，就会遇到问题
                            id = WidgetUtils.a(AppHolder.appContext, field.getName(), WidgetUtils.ResType.ID);
                        }

                        // A failed lookup is logged, and the field may be left null or
                        // unchanged. The listener binding below then skips it.
                        field.set(target,
                                hostView.findViewById(id));

                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }

                    // Listeners are bound only after the field is set, because bindFieldListener
                    // reads the view back from the field rather than from hostView.
                    String clickMethodName = vi.clickMethod();
                    if (!TextUtils.isEmpty(clickMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.CLICK, field, clickMethodName);
                    }

                    String longClickMethodName = vi.longClickMethod();
                    if (!TextUtils.isEmpty(longClickMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.LONG_CLICK, field, longClickMethodName);
                    }

                    String itemClickMethodName = vi.itemClickMethod();
                    if (!TextUtils.isEmpty(itemClickMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.ITEM_CLICK, field, itemClickMethodName);
                    }

                    String itemLongClickMethodName = vi.itemLongClickMethod();
                    if (!TextUtils.isEmpty(itemLongClickMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.ITEM_LONG_CLICK, field, itemLongClickMethodName);
                    }

                    String touchMethodName = vi.touchMethod();
                    if (!TextUtils.isEmpty(touchMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.TOUCH, field, touchMethodName);
                    }

                    String checkedMethodName = vi.checkedMethod();
                    if (!TextUtils.isEmpty(checkedMethodName)) {
                        bindFieldListener(target, ListenerInject.ListenerType.CHECKED, field, checkedMethodName);
                    }

                    // The pair is bound only when the select name is non-empty. The no-select name
                    // then goes onto the same binder, because bindListener reuses it.
                    SelectMethodNames selectMethodNames = vi.selectMethod();
                    if (!TextUtils.isEmpty(selectMethodNames.selectMethod())) {
                        bindFieldListener(target, ListenerInject.ListenerType.SELECTED, field, selectMethodNames.selectMethod());
                        bindFieldListener(target, ListenerInject.ListenerType.NO_SELECT, field, selectMethodNames.noSelectMethod());
                    }
                }
            }

        }

    }

    /**
     * Reads the field's current value and binds only when it holds a View, so a null field or a
     * value of another type is skipped; reflection errors are logged.
     */
    private static void bindFieldListener(Object target,
                                          ListenerInject.ListenerType listenerType,
                                          Field field,
                                          String methodName) {

        try {
            Object fieldObject = field.get(target);
            if (fieldObject instanceof View) {
                bindListener(target,
                        listenerType,
                        (View) fieldObject,
                        methodName);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }

    }

    /**
     * Does nothing for a null target. If the class carries ContentInject, it resolves the
     * container, holder and callback from named fields and passes them to XParser.parse. Then,
     * when a view is given, it fills each StringInject field, whether or not ContentInject is
     * present.
     */
    public static void bindContent(Object target, View view) {
        if (target != null) {
            ContentInject annotation = target.getClass().getAnnotation(ContentInject.class);
            if (annotation != null) {
                Object inputHolder = null;
                InjectCallback listener = null;
                View container = null;
                try {
                    String containerFieldName = annotation.container();
                    // With no container field named, the container is the given view, else an
                    // Activity's window decor view, else null.
                    if (TextUtils.isEmpty(containerFieldName)) {
                        if (view != null) {
                            container = view;
                        } else if (target instanceof Activity) {
                            container = ((Activity) target).getWindow().getDecorView();
                        }
                    } else {
                        container = (View) ReflectUtils.getFieldValue(target, containerFieldName);
                    }
                    // Any exception while reading these fields, including a failed cast, is
                    // swallowed, and parse still runs with whatever was assigned so far. For
                    // example, if reading the holder field fails, the container is kept but holder
                    // and listener stay null.
                    inputHolder = ReflectUtils.getFieldValue(target, annotation.holder());
                    listener = (InjectCallback) ReflectUtils.getFieldValue(target, annotation.listener());
                } catch (Exception e) {
                }

                XParser.INSTANCE.parse(target, inputHolder, container, listener);
            }

            if (view != null) {
                XParser xParser = XParser.INSTANCE;
                Field[] declaredFields = target.getClass().getDeclaredFields();
                // Only fields declared by the target's own class are scanned, and setAccessible
                // runs on every one of them, annotated or not.
                for (Field field : declaredFields) {
                    field.setAccessible(true);
                    StringInject si = field.getAnnotation(StringInject.class);
                    if (si != null) {
                        int resId = si.resourceId();
                        if (resId == 0) {
                            resId = WidgetUtils.a(view.getContext(),
                                    field.getName(),
                                    WidgetUtils.ResType.STRING);
                        }

                        // The resource's text is the key looked up in the result of
                        // XParser.parseView for this view, which is computed again for each
                        // annotated field. If getting the string throws, the error is logged and
                        // the field keeps its previous value.
                        try {
                            // get the strings from normal layout file
                            field.set(target, xParser.parseView(view).get(view.getContext().getString(resId)));
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }
                }
            }

        }
    }
}
