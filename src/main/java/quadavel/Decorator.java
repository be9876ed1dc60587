/*
 * Callback that changes a newly built object in place after construction.
 */
package quadavel;

public interface Decorator<T> {

	void decorate(T o);
	
}
