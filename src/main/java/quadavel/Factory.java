/*
 * Builds instances of a stored class through its no-argument constructor, then passes the new
 * object to each stored decorator in array order. Any exception from construction or decoration is
 * rethrown wrapped in a RuntimeException.
 */
package quadavel;

public class Factory {

	protected Class<?> clazz;
	protected String name;
	protected Decorator<?>[] decorators;
	
	public Factory( Class<?> clazz ) {
		// The cast selects the varargs constructor with a null array, so fabricate skips
		// decoration.
		this( clazz, (Decorator<?>[])null );
	}	
	
	public Factory( Class<?> clazz, Decorator<?>... decorators ) {
		// An empty name is the key QuadaVel.build matches when the caller gives no name.
		this( clazz, "", decorators );
	}
	
	public Factory( Class<?> clazz, String name, Decorator<?>... decorators ) {
		this.clazz = clazz;
		this.name = name;
		this.decorators = decorators;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Object fabricate() {
		Object o;
		try {
			o = clazz.newInstance();
			
			// A null array means no decorators; an empty array also runs none.
			if ( decorators != null ) {
				for (Decorator d : decorators) {
					d.decorate(o);
				}
			}
			
		} catch (Exception e) {
			throw new RuntimeException( e );
		}
		
		return o;
	}
	
}
