/*
 * Declares a service-type IPC interface bound to the given action and target classes. Each call
 * passes a package name, reports back through an IMspCallback and is identified by its numeric
 * method id.
 */
package mellatia.ipc;

import ipc.IpcMethod;
import ipc.IpcService;

import com.heytap.msp.IMspCallback;
import com.heytap.msp.ipc.annotation.IPCType;

@IpcService(
        authsOrActions = "com.heytap.htms.action.CLOUD_CTRL_SERVICE",
        ipcType = IPCType.SERVICE,
        targetModuleClass = "com.heytap.msp.mellatia.ipc.MellaTiaServiceModule",
        targetComponentClass = "com.heytap.msp.mellatia.ipc.MellaTiaService")
public interface MellaTiaApi {

    @IpcMethod(methodId = 1)
    void sendRequest(String packageName, IMspCallback callback);

    @IpcMethod(methodId = 2)
    void sendWithParam(String packageName, String param, IMspCallback callback);

    /**
     * Ids are bound by value, not by declaration order: this one is 5 and the next is 4.
     */
    @IpcMethod(methodId = 5)
    void sendUpdate(String packageName, IMspCallback callback);

    @IpcMethod(methodId = 4)
    void sendQuery(String packageName, IMspCallback callback);
}
