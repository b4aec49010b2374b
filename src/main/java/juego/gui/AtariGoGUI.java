package juego.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import juego.control.Arbitro;
import juego.control.ArbitroAtariGoAvanzado;
import juego.control.ArbitroAtariGoBasico;
import juego.control.ConfiguracionAtariGo;
import juego.modelo.Tablero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementa la ventana principal de la interfaz gráfica.
 */
public class AtariGoGUI extends JFrame {

	/**
	 * Enumerado para guardar el tipo de árbitro a usar.
	 */
	enum TipoArbitro { BASICO, AVANZADO }
	
	/** Posición en la que se encuentra el tamaño. */
	private static final int POSICION_TAMAÑO = 2;
	
	/** Posición en la que se encuentra la cota. */
	private static final int POSICION_COTA = 3;
	
	/**
	 * Descripcion del logotipo.
	 */
	private static final String LOGO_DESC = "Icono AtariGo";
	
	/**
	 * Nombre del fichero del logotipo.
	 */
	private static final String LOGO = "Gomoku-game-2.png";

	/**
	 * Logger para esta clase.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AtariGoGUI.class);
	
	/**
	 * Barra de información.
	 */
	private BarraMensaje barraMensaje;
	
	/**
	 * Motor del juego
	 */
	private transient Arbitro arbitro;
	
	/**
	 * Nombre del jugador 1.
	 */
	private String jugador1 = "Abel";
	
	/**
	 * Nombre del jugador 2.
	 */
	private String jugador2 = "Caín";

	/**
	 * Título de la ventana.
	 */
	private String titulo;
	
	/**
	 * Número de columnas.
	 */
	private int columnas;
	
	/**
	 * Número de filas.
	 */
	private int filas;
	
	/**
	 * Valor de la cota.
	 */
	private int cota;

	/**
	 * Tipo de árbitro a usar.
	 */
	private TipoArbitro tipoArbitro;
	
	/**
	 * Crea la ventana principal e inicializa el juego.
	 * @param titulo Título de la ventana.
	 * @param args Argumentos del programa
	 */
	public AtariGoGUI(String titulo, String[] args) {
		// A non-numeric size or cota raises NumberFormatException, which is rethrown below as
		// IllegalArgumentException with all the arguments in its message.
		try {
			this.titulo = titulo;
			
			// Only 0, 3 or 4 arguments are accepted. None gives the defaults. Otherwise the
			// arguments are name1 name2 size, plus an optional cota that switches to the advanced
			// referee.
			if (args.length != 0 && args.length != 3 && args.length != 4)
				generarExcepcionDeArgumentosErroneos(args);
			else if (args.length >= 3) {
				// The board is always square, because the single size argument sets both rows and
				// columns. For example, "Ana Luis 9" gives a 9x9 board.
				filas = Integer.parseInt(args[POSICION_TAMAÑO]);
				columnas = Integer.parseInt(args[POSICION_TAMAÑO]);
				assert filas == columnas;
				if (!ConfiguracionAtariGo.esTamañoValido(filas))
					generarExcepcionDeArgumentosErroneos(args);
				else {
					jugador1 = args[0];
					jugador2 = args[1];
					
					if (args.length == 3) {
						this.titulo += " - Arbitro básico"; 
						arbitro = new ArbitroAtariGoBasico(new Tablero(filas, columnas));
						tipoArbitro = TipoArbitro.BASICO;
					}
					else {
						cota = Integer.parseInt(args[POSICION_COTA]);
						// The cota must lie between 2 and 10 inclusive. For example, "Ana Luis 9
						// 3" builds an advanced referee with cota 3.
						if (cota < 2 || cota > 10) 
							generarExcepcionDeArgumentosErroneos(args);
						else {
							this.titulo += " - Arbitro avanzado acotado a " + cota;
							arbitro = new ArbitroAtariGoAvanzado(new Tablero(filas, columnas), cota);
							tipoArbitro = TipoArbitro.AVANZADO;
						}
					}
				}
			}
			else {
				// With no arguments the default players, a 9x9 board and the basic referee are
				// used.
				tipoArbitro = TipoArbitro.BASICO;
				filas = 9;
				columnas = 9;
				this.titulo += " - Reglas por defecto con arbitro básico";
				arbitro = new ArbitroAtariGoBasico(new Tablero(filas, columnas));
			}
			
			iniciarGUI();
			logger.debug("Iniciando aplicación principal");
		} catch(NumberFormatException e) {
			//número con formato erroneo
			generarExcepcionDeArgumentosErroneos(args);
		}
	}
	
	/**
	 * Lanza una excepción IllegalArgumentException con un texto de error que indica el
	 * problema con los parámetros.
	 * @param args Los argumentos de la aplicación.
	 */
	private void generarExcepcionDeArgumentosErroneos(String[] args) {
		String texto = Arrays.toString(args);
		throw new IllegalArgumentException("Argumentos incorrectos: " + texto);
	}
	
	/**
	 * Crea y personaliza la ventana principal, con el título, tamaño y posición adecuada.
	 */
	private void iniciarGUI () {
		logger.debug("Iniciando GUI...");
		//Verificación de precondiciones.
		assert !arbitro.estaAcabado() : "Al instanciar un arbitro no debe estar "
				+ "acabado el juego.";
		assert arbitro.obtenerTablero() != null : "Árbitro sin tablero inicializado.";
		assert arbitro.obtenerTablero().obtenerNumeroFilas() == filas
				: "Tablero creado con número incorrecto de filas.";
		assert arbitro.obtenerTablero().obtenerNumeroColumnas() == columnas : "Tablero creado con número incorrecto de columnas.";
		assert !arbitro.obtenerTablero().estaCompleto() : "Nuevo tablero está completo, debería estar vacío.";
		
		// Registration order sets play order. jugador1 is registered first and must get the first
		// turn, as the assertion below checks.
		arbitro.registrarJugadoresEnOrden(jugador1);
		arbitro.registrarJugadoresEnOrden(jugador2);
		
		assert arbitro.obtenerJugadorConTurno().obtenerNombre().equals(jugador1) : "Turno no asignado al primer jugador.";
		
		logger.debug("Iniciando árbitro...");
		
		setTitle(titulo);
		setMinimumSize(new Dimension(800, 600));
		setMaximumSize(new Dimension(1000, 800));
		
		final ImageIcon ICON = CargadorImagen.createImageIcon(LOGO, LOGO_DESC);
		logger.debug("Iniciando iconos...");
		setIconImage(ICON.getImage());
		
		getContentPane().setBackground(Color.GRAY);
		
		GUITablero tablero = new GUITablero(this);
		barraMensaje = new BarraMensaje(obtenerArbitro());
		
		getContentPane().add(tablero, BorderLayout.CENTER);
		getContentPane().add(barraMensaje, BorderLayout.NORTH); 
		
		logger.debug("Iniciando partida.");
	}
	
	/**
	 * Reinicia el estado del juego.
	 */
	protected void reiniciar() {
		logger.debug("Reiniciando partida.");
		// Rebuilds a referee of the same kind, with the size and cota stored by the constructor,
		// on a new empty board.
		switch (tipoArbitro) {
		case BASICO:
			arbitro = new ArbitroAtariGoBasico(new Tablero(filas, columnas));
			break;
		case AVANZADO:
			arbitro = new ArbitroAtariGoAvanzado(new Tablero(filas, columnas), cota);
			break;
		// Only reachable if a new TipoArbitro value is added without a case here.
		default:
			throw new RuntimeException("Árbitro mal configurado.");
		}
		logger.debug("Creado árbitro: {}", tipoArbitro);
		// The old board and message bar are removed first, or iniciarGUI would add the new
		// components on top of the old ones.
		getContentPane().removeAll();
		iniciarGUI();
		// The window is already visible, so the new components must be laid out and painted now.
		getContentPane().revalidate();
		getContentPane().repaint();
	}
	
	/**
	 * Consulta el objeto árbitro que controla el juego.
	 * @return Árbitro que controla el juego.
	 */
	Arbitro obtenerArbitro() {
		return this.arbitro;
	}
	
	/**
	 * Obtiene la barra de mensajes con información sobre el juego.
	 * @return La barra de mensajes.
	 */
	BarraMensaje obtenerBarraMensaje() {
		return this.barraMensaje;
	}

	/**
	 * Actualiza la información con el turno actual.
	 */
	public void cambiarInformaciónTurno() {
		barraMensaje.cambiarInformaciónTurno();
	}

	/**
	 * Actualiza la información de las puntuaciones.
	 */
	public void actualizarPuntuaciones() {
		barraMensaje.actualizarPuntuaciones();
	}
	
}
