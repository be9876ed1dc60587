/*
 * Tests QuadaVel's factory registry, Factory's decorator handling and SequenceDecorator. Each test
 * starts from reset, because factories and the hook registered through QuadaVel's static methods
 * would otherwise carry over between tests. The checks cover lookup by exact class and name,
 * decorator order, saving on create, and failures from reflection.
 */
package quadavel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import quadavel.decorators.SequenceDecorator;

public class QuadaVelTest {

	public static class Thing {
		private int id;
		String name;
	}
	
	public static class SubThing extends Thing {
	}
	
	/**
	 * Receives whatever the persistence hook is given, in tests that install saved::add.
	 */
	private List<Object> saved = new ArrayList<Object>();
	
	/**
	 * Sets Thing.name, so a test can tell which decorator ran last.
	 */
	static Decorator<Thing> name( String name ) {
		return t -> t.name = name;
	}
	
	@Before
	public void reset() {
		QuadaVel.clear();
		// Passing null leaves no hook, and create must still return an object without one.
		QuadaVel.setPersistence( null );
	}
	
	@Test
	public void unnamedFactoryBuildsANewInstanceOfItsClassOnly() {
		QuadaVel.registerFactory( new Factory( Thing.class ) );
		Object o = QuadaVel.build( Thing.class );
		assertTrue( o instanceof Thing );
		assertNotSame( o, QuadaVel.build( Thing.class ) );
		// Lookup is by exact class, so a factory for Thing does not serve SubThing.
		assertNull( QuadaVel.build( SubThing.class ) );
	}
	
	@Test
	public void namedFactoryFirstRegisteredWinsAndNullNameMeansUnnamed() {
		QuadaVel.registerFactory( new Factory( Thing.class, "a", name( "first" ) ) );
		QuadaVel.registerFactory( new Factory( Thing.class, "a", name( "second" ) ) );
		// Only named factories exist at this point, so the unnamed lookup finds nothing.
		assertNull( QuadaVel.build( Thing.class ) );
		QuadaVel.registerFactory( new Factory( Thing.class, name( "unnamed" ) ) );
		assertEquals( "first", ((Thing) QuadaVel.build( Thing.class, "a" )).name );
		// The cast picks the name overload, and a null name selects the unnamed factory.
		assertEquals( "unnamed", ((Thing) QuadaVel.build( Thing.class, (String) null )).name );
	}
	
	@Test
	public void callersDecoratorsRunAfterTheFactorys() {
		QuadaVel.registerFactory( new Factory( Thing.class, name( "factory" ) ) );
		QuadaVel.registerFactory( new Factory( Thing.class, "a", name( "factory" ) ) );
		// The caller's decorator runs last, so its name overwrites the factory's.
		assertEquals( "extra", ((Thing) QuadaVel.build( Thing.class, name( "extra" ) )).name );
		assertEquals( "extra", ((Thing) QuadaVel.build( Thing.class, "a", name( "extra" ) )).name );
	}
	
	@Test
	public void createSavesAndReturnsTheBuiltObject() {
		QuadaVel.registerFactory( new Factory( Thing.class ) );
		assertTrue( QuadaVel.create( Thing.class ) instanceof Thing );
		QuadaVel.setPersistence( saved::add );
		Object o = QuadaVel.create( Thing.class );
		assertEquals( Collections.singletonList( o ), saved );
	}
	
	@Test
	public void clearRemovesFactoriesButKeepsPersistence() {
		QuadaVel.setPersistence( saved::add );
		QuadaVel.registerFactory( new Factory( Thing.class ) );
		QuadaVel.clear();
		// With no factory, create returns null but still hands that null to the hook, which clear
		// kept.
		assertNull( QuadaVel.create( Thing.class ) );
		assertEquals( Collections.singletonList( null ), saved );
	}
	
	@Test
	public void fabricateAppliesDecoratorsInOrder() {
		Decorator<Thing> append = t -> t.name += "b";
		assertEquals( "ab", ((Thing) new Factory( Thing.class, name( "a" ), append ).fabricate()).name );
	}
	
	@Test(expected = RuntimeException.class)
	public void fabricateWithoutNoArgConstructorFails() {
		// Integer has no no-arg constructor, so instantiation fails.
		new Factory( Integer.class ).fabricate();
	}
	
	@Test
	public void sequenceFillsPrivateFieldFromOneFromStartAndThroughSequence() {
		// Each fabricate runs both sequences once, so on the second call each has reached 2.
		Factory f = new Factory( Thing.class, new SequenceDecorator( "id" ), new SequenceDecorator( "name", n -> "n" + n ) );
		Thing a = (Thing) f.fabricate(), b = (Thing) f.fabricate();
		assertEquals( 1, a.id );
		assertEquals( 2, b.id );
		assertEquals( "n2", b.name );
		// With a start of 10, the first value is 10.
		new SequenceDecorator( "id", 10 ).decorate( a );
		assertEquals( 10, a.id );
	}
	
	@Test(expected = RuntimeException.class)
	public void fieldDecoratorWithMissingFieldFails() {
		// getDeclaredField fails, and decorate wraps that in a RuntimeException.
		new SequenceDecorator( "missing" ).decorate( new Thing() );
	}
	
}
