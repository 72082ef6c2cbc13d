// Stand-in for ExternalLiveData of the event-bus library (not served with the AndroidX set used
// here): a MutableLiveData that the event bus creates itself and posts to; observers get its
// values through the usual LiveData observe.
package androidx.lifecycle;

public class ExternalLiveData<T> extends MutableLiveData<T> {
    public ExternalLiveData() {
        super();
    }
}
