/*
 * Receiver that QuadaVel gives each object produced by its create methods.
 */
package quadavel;

public interface Persistence {

	void save( Object o );
	
}
