/*
 * Registers a persistence hook that prints each saved object, plus two User factories: an unnamed
 * one numbering ids and an "admin" one numbering ids from 100 and setting the name. It then
 * creates two users from each factory and builds one more with an extra name decorator.
 */
import quadavel.Decorator;
import quadavel.Factory;
import quadavel.QuadaVel;
import quadavel.decorators.SequenceDecorator;

public class Example {

	public static class User {
		/**
		 * Private, yet FieldDecorator fills it through reflection.
		 */
		private int id;
		String name;
		
		@Override
		public String toString() {
			return "User " + id + " " + name;
		}
	}
	
	public static void main( String[] args ) {
		QuadaVel.setPersistence( o -> System.out.println( "saved: " + o ) );
		QuadaVel.registerFactory( new Factory( User.class, new SequenceDecorator( "id" ) ) );
		Decorator<User> admin = u -> u.name = "admin";
		QuadaVel.registerFactory( new Factory( User.class, "admin", new SequenceDecorator( "id", 100 ), admin ) );
		
		for (int i = 0; i < 2; i++) {
			QuadaVel.create( User.class );
			QuadaVel.create( User.class, "admin" );
		}
		
		Decorator<User> bob = u -> u.name = "bob";
		System.out.println( "built: " + QuadaVel.build( User.class, bob ) );
	}
	
}
