package base.common.app.component.network;

import app.client.core.util.api.HttpCallBack2;

/**
 * Reply callback: the data read by Gson into T (taken from the subclass, e.g.
 * {@code new ApiCallback<List<ClassCourseVo>>() {...}}), or the failure's message. The same
 * callback as HttpCallBack2, under the name the class home uses.
 */
public abstract class ApiCallback<T> extends HttpCallBack2<T> {
}
