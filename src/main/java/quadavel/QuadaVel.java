/*
 * Static registry mapping a class to its factories. build takes the first factory whose name
 * matches, fabricates an object, then applies the caller's decorators after the factory's own.
 * create does the same and hands the result to the configured Persistence. The factories and
 * persistence are static, so they are shared by every caller.
 */
package quadavel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuadaVel {

	private QuadaVel() {
		
	}
	
	/**
	 * Lists keep registration order, which makes lookup first-match.
	 */
	private static Map<Class<?>,List<Factory>> factories = new HashMap<Class<?>, List<Factory>>();
	private static Persistence persistence;
	
	public static void setPersistence( Persistence persistence ) {
		QuadaVel.persistence = persistence;
	}
	
	public static void registerFactory( Factory factory ) {
		List<Factory> fs = factories.get( factory.getClazz() );
		
		// A class seen for the first time gets a new list; later registrations append to the
		// existing one.
		if ( fs == null ) {
			fs = new ArrayList<Factory>();
		}
		
		fs.add(factory);
		
		factories.put(factory.getClazz(), fs);		
	}
	
	public static Object build( Class<?> clazz ) {
		return build( clazz, "" );
	}	
	
	public static Object create( Class<?> clazz ) {
		return save( build( clazz ) );
	}	
	
	public static Object build( Class<?> clazz, Decorator<?>... decorators ) {
		return build( clazz, "", decorators);
	}		
	
	public static Object create( Class<?> clazz, Decorator<?>... decorators ) {
		return save( build( clazz, decorators ) );
	}		
		
	public static Object build( Class<?> clazz, String name ) {
		// A null varargs array means no extra decorators; the decorator loop below checks for it.
		return build( clazz, name, null );
	}	
	
	public static Object create( Class<?> clazz, String name ) {
		return save( build( clazz, name ) );
	}		
	
	public static Object build( Class<?> clazz, String name, Decorator<?>... decorators ) {
		List<Factory> fs = factories.get( clazz );
		
		// A null name falls back to the empty default key.
		if ( name == null ) {
			name = "";
		}
		
		Object result = null;
		
		if ( fs != null ) {
			// the first factory registered under this name wins
			for (Factory f : fs) {
				if ( f.getName().equals(name) ) {
					result = f.fabricate();
					
					if ( decorators != null ) {
						for (Decorator d : decorators) {
							d.decorate(result);
						}
					}
					break;
				}	
			}
		}
		
		// Null when no factory is registered for the class or none has the name; create still
		// passes this to save.
		return result;
	}	
	
	public static Object create( Class<?> clazz, String name, Decorator<?>... decorators ) {
		return save( build( clazz, name, decorators ) );
	}		
	
	private static Object save( Object o ) {
		// With no persistence set, create returns the same result as build.
		if ( persistence != null ) {
			persistence.save( o );
		}
		
		return o;
	}
	
	public static void clear() {
		// Only the factories are removed; persistence stays as set.
		factories.clear();
	}
}
